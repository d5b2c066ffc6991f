package com.leaf.couple.pattern.b;

// SKELETON: to be written (settings issue)
public class HttpFetcher {
    public String fetch(String url, int method) {
        return null;
    }
}
