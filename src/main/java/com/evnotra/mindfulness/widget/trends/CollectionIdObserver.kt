/*
 * Saves the collection_id that the collect request returns on the bar's current trend, so a later
 * un-collect can send it.
 */
package com.evnotra.mindfulness.widget.trends

import com.evnotra.lib.bznettools.NetObserver
import com.google.gson.JsonElement

class CollectionIdObserver(private val bar: TrendsDetailsBottomBar) : NetObserver<JsonElement>() {
    override fun onNext(t: JsonElement) {
        super.onNext(t)
        bar.trendsEntity?.collection_id = t.asJsonObject.getAsJsonPrimitive("collection_id").asInt
    }
}
