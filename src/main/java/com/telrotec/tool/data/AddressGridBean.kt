/*
 * Key/value pair with an optional id. The two-argument constructor leaves id null.
 */
package com.telrotec.tool.data

import com.telrotec.common.entity.IKEntity

class AddressGridBean(var id: Long? = null, var key: String? = null, var value: String? = null) : IKEntity() {

    constructor(key: String?, value: String?) : this(null, key, value)
}
