package com.landebex.rl.interfaces

import android.app.Application
import com.landebex.rl.model.GeoComplyDataModel

interface onViewModelListener {
    /** Runs the geo check and gives back the script that answers the page. */
    suspend fun startCheckGeoComply(application: Application, dataModel: GeoComplyDataModel): String
}
