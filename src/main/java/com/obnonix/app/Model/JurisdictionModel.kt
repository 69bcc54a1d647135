package com.obnonix.app.Model

/**
 * An entry of the member grid of the My page (from app/page/member), with the count shown on it.
 */
data class JurisdictionModel(var androidIcon: String?, var id: Int, var name: String?, var type: Int, var number: Int, var url: String?)
