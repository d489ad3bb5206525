/*
 * Wraps a MainApiService instance in a single holder object.
 */
package com.garbeto.aicraft.ui.personal.vm

import com.garbeto.aicraft.api.MainApiService

class MyApiHolder(val apiService: MainApiService) {
}
