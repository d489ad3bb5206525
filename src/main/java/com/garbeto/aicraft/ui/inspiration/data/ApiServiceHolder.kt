/*
 * Holds a single MainApiService reference and exposes it read-only as apiService.
 */
package com.garbeto.aicraft.ui.inspiration.data

import com.garbeto.aicraft.api.MainApiService

class ApiServiceHolder(
    val apiService: MainApiService
)
