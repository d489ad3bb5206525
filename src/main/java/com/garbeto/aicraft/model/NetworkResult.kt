package com.garbeto.aicraft.model

/** The outcome of a request as a screen shows it: loading, its data, or a message and code. */
sealed class NetworkResult<out T> {
    object Loading : NetworkResult<Nothing>()
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val message: String, val code: Int? = null) : NetworkResult<Nothing>()
}
