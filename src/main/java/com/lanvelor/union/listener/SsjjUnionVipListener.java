package com.lanvelor.union.listener;

/** Whether the user is a VIP. */
public interface SsjjUnionVipListener {
}
