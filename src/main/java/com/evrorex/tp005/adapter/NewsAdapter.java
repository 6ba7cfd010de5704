package com.evrorex.tp005.adapter;

/** The news list's adapter; the exhibition screen only declares a field of this type. */
public class NewsAdapter {
}
