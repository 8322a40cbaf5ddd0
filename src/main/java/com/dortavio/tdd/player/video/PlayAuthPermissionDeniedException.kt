package com.dortavio.tdd.player.video

/**
 * An IllegalStateException subtype that carries only a message, so callers can catch it
 * separately.
 */
class PlayAuthPermissionDeniedException(message: String) : IllegalStateException(message)
