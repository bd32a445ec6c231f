package com.lanvelor.union.listener;

/** The answer of a VIP info request. */
public interface SsjjUnionGetVipInfoListener {
}
