package kik.base.data;

/** Stand-in for the chat client's block list; the scan screen only receives it. */
public class BlockList {
}
