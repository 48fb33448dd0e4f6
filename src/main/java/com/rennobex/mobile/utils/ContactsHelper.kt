package com.rennobex.mobile.utils

import android.app.Activity
import com.rennobex.mobile.dataclass.CityModel
import com.rennobex.mobile.dataclass.pinyin.Contacts
import java.util.Locale

/**
 * Station search for the city switch screen: holds the loaded stations and, after each query,
 * the stations that match it in mSearchContacts.
 */
object ContactsHelper {
    private val baseContacts = ArrayList<Contacts>()
    val mSearchContacts = ArrayList<Contacts>()

    /** Starts a search session for the screen: stations and results of an earlier one are dropped. */
    fun setAtivity(activity: Activity) {
        baseContacts.clear()
        mSearchContacts.clear()
    }

    /** Loads the stations to search; letter header rows are left out. */
    fun startLoadContacts(cityList: List<CityModel>) {
        baseContacts.clear()
        cityList.filter { it.itemType == CityModel.ITEM_CITY_STATION }
            .mapTo(baseContacts) { Contacts(it) }
    }

    /**
     * Finds the stations whose name contains the query, or whose abbreviation (letters) starts
     * with it, ignoring case. A null query clears the results.
     */
    fun parseQwertyInputSearchContacts(search: String?) {
        mSearchContacts.clear()
        if (search == null) return
        val query = search.lowercase(Locale.ROOT)
        baseContacts.filterTo(mSearchContacts) {
            it.city.stopName?.lowercase(Locale.ROOT)?.contains(query) == true ||
                it.city.stopAbbri?.lowercase(Locale.ROOT)?.startsWith(query) == true
        }
    }
}
