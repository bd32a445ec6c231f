package com.lanvelor.union.entry;

/** A game card for cardCharge. */
public class SsjjCardInfo {
}
