/*
 * Turns each connection state of a player-mod download into a matching event, carrying the mod's
 * id, on PlayerModFiles.eventChannel. On a save state it first stores a record of the mod in the
 * database and then reports the save, or sends a file event if storing fails.
 */
package com.solvoza.mod.core.playermod

import com.solvoza.mod.core.db.AppDatabase
import rock.paper.scissors.ConnectingState
import rock.paper.scissors.ConnectionStateBase
import rock.paper.scissors.DownloadEvent
import rock.paper.scissors.DownloadState
import rock.paper.scissors.FetchNameEvent
import rock.paper.scissors.FetchNameState
import rock.paper.scissors.ModFileEvent
import rock.paper.scissors.ModFileState
import rock.paper.scissors.ModInfoEvent
import rock.paper.scissors.PlayerModDownloadEntity as ModRecord
import rock.paper.scissors.ModSavedEvent
import rock.paper.scissors.Downloader
import rock.paper.scissors.PlayerModFiles
import rock.paper.scissors.SaveState
import rock.paper.scissors.SaveStateEnum
import rock.paper.scissors.SuspendAction
import rock.paper.scissors.Task

class PlayerModSyncCoroutine : SuspendAction {
    override suspend fun invoke(connectionState: ConnectionStateBase) {
        // The task must be a PlayerModService.Mod; any other task makes this cast throw before an
        // event is sent.
        val mod = connectionState.connection.task as PlayerModService.Mod
        // States are tested in this order; a state of none of these types sends nothing.
        if (connectionState is FetchNameState) {
            PlayerModFiles.eventChannel.send(FetchNameEvent(mod.id))
        } else if (connectionState is ConnectingState) {
            PlayerModFiles.eventChannel.send(ModInfoEvent(mod.id))
        } else if (connectionState is DownloadState) {
            PlayerModFiles.eventChannel.send(
                DownloadEvent(
                    mod.id, connectionState.url,
                    connectionState.md5
                )
            )
        } else if (connectionState is SaveState) {
            try {
                // The record stores the current time in whole seconds, e.g. 12345 ms becomes 12,
                // and starts with two empty strings, false, SaveStateEnum.NONE and 0.
                AppDatabase.modDao().insert(
                    ModRecord(
                        mod.id, mod.name,
                        "", "",
                        mod.gameVersion,
                        mod.url, mod.md5, false, SaveStateEnum.NONE,
                        0, mod.time.id.toLong(),
                        System.currentTimeMillis() / 1000
                    )
                )
                // Sent only after insert returns, so ModSavedEvent follows a stored record.
                PlayerModFiles.eventChannel.send(
                    ModSavedEvent(
                        mod.id
                    )
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled coroutine stops instead of being
                // reported; other failures are reported as a ModFileEvent.
                if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                PlayerModFiles.eventChannel.send(ModFileEvent(mod.id))
            }
        } else if (connectionState is ModFileState) {
            PlayerModFiles.eventChannel.send(ModFileEvent(mod.id))
        }
    }

    companion object {
        /** Starts the mod's download; its states come back to the request's listener. */
        suspend fun invoke(request: Task) = Downloader.download(request)
    }
}
