// A stand-in for the social network's web API: a loopback HTTP server answering the app's requests
// from a hand-written JSON data file (see Data.kt and example.json).
package stubs.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

private const val MEDIA_QUERY_HASH = "e769aa130647d2354c40ea6a439bfc08"
private const val FOLLOWERS_QUERY_ID = "17851374694183129"
private const val PENDING_PAGE = 10
private const val DAY = 24 * 60 * 60L

/** An answer other than 200, thrown from anywhere inside a request. */
private class Fail(val code: Int, val body: Any) : Exception()

private fun notFound() = Fail(404, mapOf("status" to "fail", "message" to "Not found"))

private fun Map<String, List<String>>.linked(a: String, b: String) = get(a)?.contains(b) == true

private fun MutableMap<String, MutableList<String>>.link(a: String, b: String) {
    val list = getOrPut(a) { mutableListOf() }
    if (b !in list) list.add(b)
}

private fun MutableMap<String, MutableList<String>>.unlink(a: String, b: String) = get(a)?.remove(b) == true

private fun params(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

class ApiServer(private val dataFile: File, port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .disableHtmlEscaping().setPrettyPrinting().create()
    private var data = Data()
    private var stamp = ""

    val port: Int
        get() = server.address.port

    init {
        server.createContext("/") { handle(it) }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(ex: HttpExchange) {
        var code = 200
        val body = try {
            load()
            route(ex)
        } catch (f: Fail) {
            code = f.code
            f.body
        } catch (e: Exception) {
            code = 500
            mapOf("status" to "fail", "message" to e.toString())
        }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Re-reads the data file when it changed since it was last read or written. */
    private fun load() {
        val now = "${dataFile.lastModified()}/${dataFile.length()}"
        if (now != stamp) {
            data = gson.fromJson(dataFile.readText(), Data::class.java)
            stamp = now
        }
    }

    private fun save() {
        dataFile.writeText(gson.toJson(data) + "\n")
        stamp = "${dataFile.lastModified()}/${dataFile.length()}"
    }

    private fun route(ex: HttpExchange): Any {
        val call = ex.requestMethod + " " + ex.requestURI.path.trim('/')
        val q = params(ex.requestURI.rawQuery)
        fun on(pattern: String) = Regex(pattern).matchEntire(call)?.groupValues

        if (call == "POST accounts/login") return login(ex)
        val token = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .find { it.startsWith("sessionid=") }?.substringAfter('=')
        val me = data.sessions[token]?.let { account(it) }
            ?: throw Fail(403, mapOf("status" to "fail", "message" to "login_required"))

        on("GET feed/liked")?.let { return liked(me) }
        on("GET media/(\\d+)/list_reel_media_viewer")?.let { return storyViewers(me, it[1].toLong()) }
        on("GET friendships/pending")?.let { return pending(me, q) }
        if (call == "GET query" && q["query_hash"] == MEDIA_QUERY_HASH) return media(target(me, q["id"]), q)
        if (call == "GET query" && q["query_id"] == FOLLOWERS_QUERY_ID) return followers(me, target(me, q["id"]), q)
        on("GET friendships/show/(\\d+)")?.let { return relation(me, target(me, it[1])) + ("status" to "ok") }
        on("GET users/(\\d+)/info")?.let { return info(target(me, it[1])) }
        on("GET feed/user/(\\d+)/story")?.let { return story(target(me, it[1])) }
        on("GET friendships/(\\d+)/following")?.let { return following(target(me, it[1])) }
        on("POST friendships/(create|destroy|approve|remove_follower|block)/(\\d+)")
            ?.let { return act(me, it[1], target(me, it[2])) }
        throw notFound()
    }

    private fun account(username: String) = data.accounts.find { it.username == username }

    private fun accounts(usernames: List<String>) = usernames.mapNotNull { account(it) }

    /** The user with this id, unless unknown or blocking the signed-in account (then 404). */
    private fun target(me: Account, id: String?): Account {
        val user = data.accounts.find { it.pk.toString() == id }
        if (user == null || data.blocks.linked(user.username, me.username)) throw notFound()
        return user
    }

    private fun followersOf(user: Account) = data.accounts.filter { data.follows.linked(it.username, user.username) }

    private fun followingOf(user: Account) = accounts(data.follows[user.username].orEmpty())

    /** One page of a list, from the "after" cursor (an offset); the cursor of the next page or null. */
    private fun <T> page(all: List<T>, q: Map<String, String>, size: Int): Pair<List<T>, String?> {
        val from = minOf(q["after"]?.toIntOrNull() ?: 0, all.size)
        val to = minOf(from + size, all.size)
        return all.subList(from, to) to (if (to < all.size) to.toString() else null)
    }

    private fun pageInfo(next: String?) = mapOf("has_next_page" to (next != null), "end_cursor" to (next ?: ""))

    private fun edges(nodes: List<Any?>) = mapOf("edges" to nodes.map { mapOf("node" to it) })

    private fun counted(nodes: List<Any?>) = mapOf("count" to nodes.size) + edges(nodes)

    private fun userJson(a: Account) = mapOf(
        "pk" to a.pk, "username" to a.username, "full_name" to a.fullName, "profile_pic_url" to a.profilePicUrl,
        "is_private" to a.isPrivate, "is_verified" to a.isVerified
    )

    private fun relation(me: Account, t: Account) = mapOf(
        "following" to data.follows.linked(me.username, t.username),
        "followed_by" to data.follows.linked(t.username, me.username),
        "outgoing_request" to data.pending.linked(me.username, t.username),
        "incoming_request" to data.pending.linked(t.username, me.username),
        "blocking" to data.blocks.linked(me.username, t.username)
    )

    private fun info(user: Account) = mapOf(
        "status" to "ok",
        "user" to userJson(user) + mapOf("follower_count" to followersOf(user).size, "following_count" to followingOf(user).size)
    )

    private fun following(user: Account) = mapOf("status" to "ok", "big_list" to false, "users" to followingOf(user).map(::userJson))

    private fun pending(me: Account, q: Map<String, String>): Any {
        val (users, next) = page(data.accounts.filter { data.pending.linked(it.username, me.username) }, q, PENDING_PAGE)
        return mapOf("status" to "ok", "users" to users.map(::userJson), "next_max_id" to next)
    }

    private fun followers(me: Account, user: Account, q: Map<String, String>): Any {
        val all = followersOf(user)
        val (users, next) = page(all, q, q["first"]?.toIntOrNull() ?: 50)
        val nodes = users.map {
            mapOf(
                "id" to it.pk, "username" to it.username, "full_name" to it.fullName, "profile_pic_url" to it.profilePicUrl,
                "is_verified" to it.isVerified,
                "followed_by_viewer" to data.follows.linked(me.username, it.username),
                "requested_by_viewer" to data.pending.linked(me.username, it.username)
            )
        }
        val followedBy = mapOf("count" to all.size, "page_info" to pageInfo(next)) + edges(nodes)
        return mapOf("status" to "ok", "data" to mapOf("user" to mapOf("edge_followed_by" to followedBy)))
    }

    private fun tags(usernames: List<String>) =
        edges(accounts(usernames).map { mapOf("user" to mapOf(
            "id" to it.pk, "username" to it.username, "full_name" to it.fullName, "profile_pic_url" to it.profilePicUrl
        ), "x" to 0.5, "y" to 0.5) })

    private fun node(p: Post, owner: Account) = mapOf(
        "id" to p.pk.toString(), "shortcode" to p.shortcode, "taken_at_timestamp" to p.takenAt,
        "display_url" to p.displayUrl, "is_video" to p.isVideo, "video_url" to p.videoUrl, "video_view_count" to p.videoViewCount,
        "owner" to mapOf("id" to owner.pk, "username" to owner.username),
        "edge_media_to_caption" to edges(listOf(p.caption).filter { it.isNotEmpty() }.map { mapOf("text" to it) }),
        "edge_media_preview_like" to counted(accounts(p.likers).map {
            mapOf("id" to it.pk, "username" to it.username, "profile_pic_url" to it.profilePicUrl)
        }),
        "edge_media_to_comment" to counted(p.comments.mapNotNull { c ->
            account(c.by)?.let { mapOf("text" to c.text, "owner" to mapOf("id" to it.pk, "username" to it.username)) }
        }),
        "edge_media_to_tagged_user" to tags(p.tagged),
        "edge_sidecar_to_children" to if (p.children.isEmpty()) null else edges(p.children.map {
            mapOf(
                "id" to it.pk.toString(), "display_url" to it.displayUrl, "is_video" to it.isVideo, "video_url" to it.videoUrl,
                "video_view_count" to it.videoViewCount, "edge_media_to_tagged_user" to tags(it.tagged)
            )
        })
    )

    private fun media(user: Account, q: Map<String, String>): Any {
        val all = data.posts.filter { it.owner == user.username }.sortedByDescending { it.takenAt }
        val (posts, next) = page(all, q, q["first"]?.toIntOrNull() ?: 50)
        val timeline = mapOf("count" to all.size, "page_info" to pageInfo(next)) + edges(posts.map { node(it, user) })
        return mapOf("status" to "ok", "data" to mapOf("user" to mapOf("edge_owner_to_timeline_media" to timeline)))
    }

    private fun liked(me: Account) = mapOf("status" to "ok", "items" to data.posts.filter { me.username in it.likers }.mapNotNull { p ->
        account(p.owner)?.let {
            mapOf(
                "pk" to p.pk, "id" to "${p.pk}_${it.pk}", "code" to p.shortcode, "taken_at" to p.takenAt,
                "media_type" to if (p.isVideo) 2 else 1, "user" to userJson(it)
            )
        }
    })

    private fun story(user: Account): Any {
        val now = System.currentTimeMillis() / 1000
        val items = data.stories.filter { it.owner == user.username && now - (it.takenAt ?: now) < DAY }.map { s ->
            val viewers = accounts(s.viewers).map(::userJson)
            mapOf(
                "pk" to s.pk, "id" to "${s.pk}_${user.pk}", "code" to s.pk.toString(), "taken_at" to (s.takenAt ?: now),
                "media_type" to if (s.isVideo) 2 else 1,
                "image_versions2" to mapOf("candidates" to listOf(mapOf("url" to s.displayUrl))),
                "video_versions" to if (s.isVideo) listOf(mapOf("url" to s.videoUrl)) else listOf(),
                "viewer_count" to viewers.size, "total_viewer_count" to viewers.size, "viewers" to viewers
            )
        }
        return mapOf("status" to "ok", "reel" to if (items.isEmpty()) null else mapOf("user" to userJson(user), "items" to items))
    }

    /** Viewers of one of the signed-in account's own story items. */
    private fun storyViewers(me: Account, pk: Long): Any {
        val story = data.stories.find { it.pk == pk && it.owner == me.username } ?: throw notFound()
        val users = accounts(story.viewers)
        return mapOf("status" to "ok", "user_count" to users.size, "users" to users.map(::userJson))
    }

    private fun act(me: Account, action: String, t: Account): Any {
        val (a, b) = me.username to t.username
        when (action) {
            "create" -> if (!data.follows.linked(a, b)) (if (t.isPrivate) data.pending else data.follows).link(a, b)
            "destroy" -> { data.follows.unlink(a, b); data.pending.unlink(a, b) }
            "approve" -> if (data.pending.unlink(b, a)) data.follows.link(b, a)
            "remove_follower" -> data.follows.unlink(b, a)
            "block" -> {
                data.blocks.link(a, b)
                for ((x, y) in listOf(a to b, b to a)) { data.follows.unlink(x, y); data.pending.unlink(x, y) }
            }
        }
        save()
        return mapOf("status" to "ok", "friendship_status" to relation(me, t))
    }

    private fun login(ex: HttpExchange): Any {
        val form = params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val a = data.accounts.find { it.username == form["username"] && it.password == form["password"] }
            ?: throw Fail(400, mapOf("status" to "fail", "authenticated" to false))
        val token = UUID.randomUUID().toString().replace("-", "")
        data.sessions[token] = a.username
        save()
        ex.responseHeaders.add("Set-Cookie", "sessionid=$token; Path=/; HttpOnly")
        ex.responseHeaders.add("Set-Cookie", "ds_user_id=${a.pk}; Path=/")
        return mapOf("status" to "ok", "authenticated" to true, "user_id" to a.pk)
    }
}

/** Usage: `<data file> [port]`; prints the base URL and serves until killed. */
fun main(args: Array<String>) {
    if (args.isEmpty()) {
        System.err.println("usage: ApiServer <data file> [port]")
        return
    }
    val server = ApiServer(File(args[0]), args.getOrNull(1)?.toInt() ?: 0)
    server.start()
    println("http://127.0.0.1:${server.port}/")
}
