package kik.core;

/** Stand-in for the chat client's session as the screens receive it; ClientSession is the one the app runs. */
public class Session {
}
