package com.zentezo.component.basetool.http;

/**
 * Body of an http request; getData() gives what is sent.
 */
public interface IBody<T> {
    T getData();
}
