/*
 * Subscribed to the delete-collection request, keeping NetObserver's default handling unchanged.
 */
package com.evnotra.mindfulness.widget.trends

import com.evnotra.lib.bznettools.NetObserver
import com.google.gson.JsonElement

class CancelCollectionObserver : NetObserver<JsonElement>()
