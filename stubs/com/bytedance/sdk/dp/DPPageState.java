// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): feed page state.
package com.bytedance.sdk.dp;

public enum DPPageState { ON_RESUME, ON_PAUSE }
