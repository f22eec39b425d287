package com.landebex.rl.misc

object SessionStorage {
    // JavaScript expression that reads the logged-in user's token from sessionStorage.
    const val PARSE_USER_LOGGED_IN = "JSON.parse(sessionStorage.userLoggedIn).token"
}
