package com.kik.cache;

/** Stand-in for the client's image cache; screens only receive it. */
public class CacheManager {
}
