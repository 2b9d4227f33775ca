package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService
import com.solvoza.mod.core.updateconfig.UpdateConfig
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The mod and update server's HTTP API; each call is one GET request (Retrofit). */
interface ApiService {
    /** The player-mod categories. */
    @GET("mod/categories")
    suspend fun categories(@Query("token") token: String): List<PlayerModService.Category>

    /** One page (from 1) of the mods of a category ("" for all) whose name holds [keyword]. */
    @GET("mod/list")
    suspend fun fetch(
        @Query("token") token: String,
        @Query("category") category: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<PlayerModService.Mod>

    /** The player-mod setting of the game [gameId]. */
    @GET("mod/setting")
    suspend fun setting(
        @Query("token") token: String,
        @Query("game_id") gameId: String
    ): PlayerModService.Setting

    /** The plug-in's update config for the installed [version]; its id is empty when none is newer. */
    @GET("update/config")
    suspend fun updateConfig(
        @Query("token") token: String,
        @Query("version") version: String
    ): UpdateConfig

    /** A file (mod or plug-in) by its URL, streamed. */
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
