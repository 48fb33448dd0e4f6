/*
 * Declares no properties; as a plain class its instances compare by identity.
 */
package com.rennobex.mobile.dataclass.resposne

class Extras {
}
