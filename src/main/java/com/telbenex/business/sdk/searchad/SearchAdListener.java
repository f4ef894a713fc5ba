package com.telbenex.business.sdk.searchad;

public interface SearchAdListener {
}
