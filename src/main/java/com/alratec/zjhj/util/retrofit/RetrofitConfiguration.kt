/*
 * Holds the base URL, log tag and second-based network timeouts.
 */
package com.alratec.zjhj.util.retrofit

const val JSON_LOG = "JSON_LOG"

var BASE_URL = "https://backend.example"
const val CONNECT_TIMEOUT = 10L
const val READ_TIMEOUT = 10L
const val WRITE_TIMEOUT = 10L
