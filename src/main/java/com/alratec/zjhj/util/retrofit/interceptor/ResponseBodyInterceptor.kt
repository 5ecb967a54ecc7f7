/*
 * Lets subclasses see each response body as text without consuming it. The whole body is buffered,
 * a gzip copy is inflated when Content-Encoding says gzip, and a clone is decoded with the content
 * type's charset or UTF-8. The caller then still gets the original, fully readable response.
 */
package com.alratec.zjhj.util.retrofit.interceptor

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

/**
 * 自定义拦截器基类
 */
abstract class ResponseBodyInterceptor : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val response = chain.proceed(request)
        val body: ResponseBody? = response.body
        val contentLength: Long? = body?.contentLength()
        val source: BufferedSource? = body?.source()
        // Pulls the entire body into the source's buffer. A response without a body returns at
        // once.
        source?.request(Long.MAX_VALUE)
        var buffer: Buffer = source?.buffer ?: return response

        val gzip = "gzip".equals(response.header("Content-Encoding"), true)
        if (gzip) {
            val rbBuffer = Buffer()
            // Inflates a clone, so the compressed bytes stay in the original buffer for the
            // caller.
            GzipSource(buffer.clone()).use { gzippedResponseBody -> rbBuffer.writeAll(gzippedResponseBody) }
            buffer = rbBuffer
        }

        val contentType: MediaType? = body?.contentType()
        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        // Only an explicit length of 0 skips the subclass; an unknown length (-1) still gets
        // decoded.
        if (contentLength != 0L) {
            // Reading a clone leaves the shared buffer untouched, so the response body can still
            // be read downstream.
            val bodyString: String = buffer.clone().readString(charset)
            return intercept(response, url.toString(), bodyString)
        }
        return response
    }

    /**
     * 会拦截服务器返回数据，但不会对返回的response进行任何修改
     */
    abstract fun intercept(response: Response, url: String, body: String): Response
}
