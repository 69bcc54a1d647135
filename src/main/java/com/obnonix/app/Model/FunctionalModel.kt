package com.obnonix.app.Model

/**
 * An entry of the My page feature grid (from app/page/myArea); the id decides the screen it opens.
 */
data class FunctionalModel(var androidIcon: String?, var id: Int, var name: String?, var type: Int, var url: String?)
