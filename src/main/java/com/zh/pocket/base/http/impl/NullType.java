package com.zh.pocket.base.http.impl;

/**
 * The data type of answers that carry no data.
 */
public final class NullType {
}
