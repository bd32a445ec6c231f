package com.lanvelor.union;

/** A failed union platform request. */
public class SsjjsyException extends Exception {
}
