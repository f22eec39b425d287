/*
 * An onViewModelListener whose startCheckGeoComply ignores both arguments and always returns an
 * empty string.
 */
package com.landebex.rl

import android.app.Application

import com.landebex.rl.interfaces.onViewModelListener
import com.landebex.rl.model.GeoComplyDataModel

class OnViewModelImp : onViewModelListener {
    override suspend fun startCheckGeoComply(
        application: Application,
        dataModel: GeoComplyDataModel
    ): String {
        return ""
    }
}
