package com.lanvelor.union.listener;

/** The end of a guest login. */
public interface SsjjUnionLoginGuestListener {
}
