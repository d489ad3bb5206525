package com.garbeto.aicraft.model

/** Whether a request of a screen is under way. */
enum class LoadState {
    LOADING,
    FINISHED
}
