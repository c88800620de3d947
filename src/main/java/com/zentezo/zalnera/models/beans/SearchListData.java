package com.zentezo.zalnera.models.beans;

/**
 * One page of home search results, as the search model's test query answers it.
 */
public class SearchListData {
}
