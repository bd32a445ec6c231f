package com.lanvelor.union.listener;

/** Told when the VIP screen is entered. */
public interface SsjjUnionEnterVipUIListener {
}
