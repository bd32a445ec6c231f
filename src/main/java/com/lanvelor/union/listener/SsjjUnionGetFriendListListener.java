package com.lanvelor.union.listener;

/** The answer of a zone's friend list. */
public interface SsjjUnionGetFriendListListener {
}
