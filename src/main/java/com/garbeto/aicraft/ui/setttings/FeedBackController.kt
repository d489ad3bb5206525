package com.garbeto.aicraft.ui.setttings

import com.garbeto.aicraft.api.MainApiService

/**
 * Holds the API that the feedback and report submissions go through.
 */
class FeedBackController(val apiService: MainApiService)
