package com.lanvelor.union.entry;

/** A user that a channel logged in; each channel has its own kind. */
public class SsjjUser {
}
