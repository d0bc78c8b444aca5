// Stand-in for the app's backend, which can't be had here: the HTTP plumbing (routing, request parsing,
// JSON replies and error bodies) of the in-memory server, on the JDK's com.sun.net.httpserver and Gson.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8

internal const val JSON_API = "application/vnd.api+json"
internal const val JSON = "application/json"

/** Nulls are left out of the output (Gson's default); HTML characters stay as they are. */
internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** A failed request: the status and the JSON body sent back (JSON:API errors unless [body] is given). */
internal class HttpError(val status: Int, val detail: String, val body: Any? = null, val headers: Map<String, String> = emptyMap()) :
    RuntimeException(detail)

internal fun notFound(detail: String) = HttpError(404, detail)
internal fun unprocessable(detail: String) = HttpError(422, detail)
internal fun badRequest(detail: String) = HttpError(400, detail)

/** A JSON:API error document: {"errors":[{"status","title","detail"}]}. */
internal fun errorDocument(status: Int, detail: String): Map<String, Any> =
    mapOf("errors" to listOf(mapOf("status" to status.toString(), "title" to reason(status), "detail" to detail)))

internal fun reason(status: Int) = when (status) {
    400 -> "Bad Request"
    401 -> "Unauthorized"
    403 -> "Forbidden"
    404 -> "Not Found"
    405 -> "Method Not Allowed"
    413 -> "Payload Too Large"
    415 -> "Unsupported Media Type"
    422 -> "Unprocessable Entity"
    else -> "Error"
}

/** What a handler answers: a status with an optional body (serialised with Gson unless it is raw bytes). */
internal class Reply(val status: Int, val body: Any? = null, val contentType: String = JSON_API) {
    companion object {
        fun ok(body: Any, contentType: String = JSON_API) = Reply(200, body, contentType)
        fun created(body: Any? = null, contentType: String = JSON_API) = Reply(201, body, contentType)
        fun noContent() = Reply(204)
    }
}

/** One uploaded part of a multipart/form-data body. */
internal class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

/** One request as the handlers see it. */
internal class Call(
    val exchange: HttpExchange,
    val path: String,
    val pathParams: Map<String, String>,
    val body: ByteArray,
) {
    val method: String get() = exchange.requestMethod.uppercase()
    val query: Map<String, String> = parseUrlEncoded(exchange.requestURI.rawQuery)

    fun param(name: String): String? = query[name]
    fun path(name: String): String = pathParams.getValue(name)
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun headers(name: String): List<String> = exchange.requestHeaders[name].orEmpty()

    /** "http://host:port" as the client addressed this server. */
    val origin: String get() = "http://" + (header("Host") ?: "127.0.0.1:${exchange.localAddress.port}")

    fun bodyText(): String = String(body, UTF_8)

    /** The body as a JSON object; 400 when it is missing or not JSON. */
    fun jsonBody(): JsonObject {
        val element: JsonElement = try {
            JsonParser.parseString(bodyText())
        } catch (e: JsonParseException) {
            throw badRequest("The request body is not valid JSON: ${e.message}")
        }
        if (!element.isJsonObject) throw badRequest("The request body must be a JSON object")
        return element.asJsonObject
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    fun form(): Map<String, String> {
        val type = header("Content-Type").orEmpty()
        if (!type.startsWith("application/x-www-form-urlencoded")) {
            throw HttpError(415, "Expected an application/x-www-form-urlencoded body")
        }
        return parseUrlEncoded(bodyText())
    }

    /** Parts of a multipart/form-data body. */
    fun multipart(): List<Part> {
        val type = header("Content-Type").orEmpty()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1)
        if (!type.startsWith("multipart/") || boundary == null) {
            throw HttpError(415, "Expected a multipart/form-data body")
        }
        return parseMultipart(body, boundary)
    }
}

internal typealias Handler = (Call) -> Reply

/** Routes "METHOD path/{param}/..." patterns, tried in the order they were added (literal routes first). */
internal class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, handler: Handler) {
        routes += Route(method.uppercase(), pattern.trim('/').split('/'), handler)
    }

    /** The handler and path parameters for [path] (no leading slash); 404/405 errors when nothing fits. */
    fun find(method: String, path: String): Pair<Handler, Map<String, String>> {
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), UTF_8) }
        var pathMatched = false
        for (route in routes) {
            val params = match(route.segments, segments) ?: continue
            pathMatched = true
            if (route.method == method) return route.handler to params
        }
        if (pathMatched) throw HttpError(405, "$method is not allowed on /$path")
        throw notFound("No such endpoint: $method /$path")
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(path)) {
            if (p.startsWith("{") && p.endsWith("}")) {
                if (s.isEmpty()) return null
                params[p.substring(1, p.length - 1)] = s
            } else if (p != s) {
                return null
            }
        }
        return params
    }
}

/** First value of each key of a query string or form body; '+' is a space. */
internal fun parseUrlEncoded(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val out = LinkedHashMap<String, String>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), UTF_8)
        val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), UTF_8)
        out.putIfAbsent(key, value)
    }
    return out
}

internal fun encodeQuery(params: Map<String, String?>): String =
    params.entries.filter { it.value != null }.joinToString("&") {
        java.net.URLEncoder.encode(it.key, UTF_8) + "=" + java.net.URLEncoder.encode(it.value, UTF_8).replace("+", "%20")
    }

private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
    val delimiter = "--$boundary".toByteArray(UTF_8)
    val parts = mutableListOf<Part>()
    var start = indexOf(body, delimiter, 0)
    if (start < 0) throw badRequest("The multipart body has no boundary line")
    while (true) {
        var cursor = start + delimiter.size
        // "--" after the delimiter closes the body
        if (cursor + 1 < body.size && body[cursor] == '-'.code.toByte() && body[cursor + 1] == '-'.code.toByte()) break
        cursor = skipLineBreak(body, cursor)
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(UTF_8), cursor)
        if (headerEnd < 0) throw badRequest("A multipart part has no header end")
        val headers = String(body, cursor, headerEnd - cursor, UTF_8).split("\r\n")
            .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
            .toMap()
        val contentStart = headerEnd + 4
        val next = indexOf(body, "\r\n".toByteArray(UTF_8) + delimiter, contentStart)
        if (next < 0) throw badRequest("A multipart part is not terminated")
        val disposition = headers["content-disposition"].orEmpty()
        val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        parts += Part(name, filename, headers["content-type"], body.copyOfRange(contentStart, next))
        start = next + 2
    }
    return parts
}

private fun skipLineBreak(bytes: ByteArray, at: Int): Int {
    var i = at
    if (i < bytes.size && bytes[i] == '\r'.code.toByte()) i++
    if (i < bytes.size && bytes[i] == '\n'.code.toByte()) i++
    return i
}

private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..haystack.size - needle.size) {
        for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}

internal fun readAll(exchange: HttpExchange): ByteArray {
    val out = ByteArrayOutputStream()
    exchange.requestBody.use { it.copyTo(out) }
    return out.toByteArray()
}

/** Writes [reply] (or [error]) to the exchange and closes it. */
internal fun send(exchange: HttpExchange, reply: Reply) {
    val bytes: ByteArray? = when (val body = reply.body) {
        null -> null
        is ByteArray -> body
        is String -> body.toByteArray(UTF_8)
        else -> gson.toJson(body).toByteArray(UTF_8)
    }
    if (bytes != null) exchange.responseHeaders.set("Content-Type", reply.contentType)
    if (bytes == null || reply.status == 204) {
        exchange.sendResponseHeaders(reply.status, -1)
    } else {
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    exchange.close()
}

internal fun errorReply(error: HttpError, exchange: HttpExchange): Reply {
    error.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
    return Reply(error.status, error.body ?: errorDocument(error.status, error.detail))
}

// --- small readers of request JSON, each failing with 422 on a wrong shape ---

internal fun JsonObject.obj(name: String): JsonObject =
    get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: throw unprocessable("\"$name\" must be an object")

internal fun JsonObject.optObj(name: String): JsonObject? =
    get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonObject) it.asJsonObject else throw unprocessable("\"$name\" must be an object") }

internal fun JsonObject.string(name: String): String =
    optString(name) ?: throw unprocessable("\"$name\" is required")

internal fun JsonObject.optString(name: String): String? =
    get(name)?.takeUnless { it.isJsonNull }?.let {
        if (it.isJsonPrimitive && it.asJsonPrimitive.isString) it.asString else throw unprocessable("\"$name\" must be a string")
    }

internal fun JsonObject.bool(name: String): Boolean =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
        ?: throw unprocessable("\"$name\" must be true or false")

internal fun JsonObject.int(name: String): Int =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
        ?: throw unprocessable("\"$name\" must be a number")

internal fun JsonObject.double(name: String): Double =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
        ?: throw unprocessable("\"$name\" must be a number")
