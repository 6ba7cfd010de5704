package com.evrorex.tp005.adapter;

/** The exhibition screen only declares a field of this type. */
public class NewsAdapter {
}
