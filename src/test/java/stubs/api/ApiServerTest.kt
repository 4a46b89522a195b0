// Tests the stand-in for the social network's web API (stubs/api) on a copy of its example data.
package stubs.api

import com.google.gson.Gson
import com.talmetec.followers.model.follower.Follower
import com.talmetec.followers.model.user.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

class ApiServerTest {
    private val client = OkHttpClient()
    private lateinit var dataFile: File
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        dataFile = File.createTempFile("api-data", ".json")
        File("stubs/api/example.json").copyTo(dataFile, overwrite = true)
        server = ApiServer(dataFile, 0)
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        dataFile.delete()
    }

    private fun call(path: String, post: Boolean = false, cookie: String? = "ds_user_id=1001; sessionid=alice-session"): Response {
        val request = Request.Builder().url("http://127.0.0.1:${server.port}/$path")
        if (cookie != null) request.header("Cookie", cookie)
        if (post) request.post(FormBody.Builder().build())
        return client.newCall(request.build()).execute()
    }

    private fun <T> get(path: String, type: Class<T>): T = call(path).use { Gson().fromJson(it.body()!!.string(), type) }

    private fun followers(id: Long, after: String) =
        get("query/?query_id=17851374694183129&first=2&id=$id&after=$after", Follower::class.java).data!!.user!!.edgeFollowedBy!!

    @Test
    fun followersArePaged() {
        val first = followers(1001, "")
        assertEquals(3, first.count)
        assertEquals(listOf("bob", "carol"), first.edges.map { it.node.username })
        assertTrue(first.pageInfo.hasNextPage)
        val second = followers(1001, first.pageInfo.endCursor)
        assertEquals(listOf("dave"), second.edges.map { it.node.username })
        assertFalse(second.pageInfo.hasNextPage)
    }

    @Test
    fun followChangesTheData() {
        assertEquals(1, get("users/1004/info/", User::class.java).user.followerCount)
        call("friendships/create/1004/", post = true).use { assertEquals(200, it.code()) }
        assertEquals(2, get("users/1004/info/", User::class.java).user.followerCount)
        assertTrue("dave" in Gson().fromJson(dataFile.readText(), Data::class.java).follows["alice"]!!)
        assertTrue(followers(1004, "").edges.any { it.node.username == "alice" })
    }

    @Test
    fun editedFileIsReread() {
        dataFile.writeText(dataFile.readText().replace("\"Dave Kim\"", "\"David Kim\""))
        assertEquals("David Kim", get("users/1004/info/", User::class.java).user.fullName)
    }

    @Test
    fun loginGivesASession() {
        val form = FormBody.Builder().add("username", "bob").add("password", "bob-pass").build()
        val login = client.newCall(Request.Builder().url("http://127.0.0.1:${server.port}/accounts/login/").post(form).build()).execute()
        val session = login.use { it.headers("Set-Cookie").map { c -> c.substringBefore(';') } }
        assertEquals(2, session.size)
        call("users/1001/info/", cookie = session.joinToString("; ")).use { assertEquals(200, it.code()) }
        val wrong = FormBody.Builder().add("username", "bob").add("password", "nope").build()
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.port}/accounts/login/").post(wrong).build()).execute()
            .use { assertEquals(400, it.code()) }
    }

    @Test
    fun noCookieIsForbidden() {
        call("users/1002/info/", cookie = null).use { assertEquals(403, it.code()) }
    }

    @Test
    fun blockerAnswers404() {
        call("users/1005/info/").use { assertEquals(404, it.code()) }
        call("friendships/show/1005/").use { assertEquals(404, it.code()) }
    }
}
