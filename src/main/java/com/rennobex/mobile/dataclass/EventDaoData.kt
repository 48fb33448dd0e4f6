/*
 * Bundles one event: its type, name, attribute map, timestamp string and optional user.
 */
package com.rennobex.mobile.dataclass

import com.rennobex.mobile.dataclass.resposne.UserData

import java.util.HashMap

data class EventDaoData(val eventType: String,val event: String,val eventMap:HashMap<String, Any>,val timeStamp:String,val userData:UserData?)
