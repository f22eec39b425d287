// Stand-in for Airship, the push service (com.urbanairship is served by no registry here). It keeps
// the channel's tags, its tag groups and the named user that the app sets, so that a run can show them.
package com.urbanairship

class UAirship private constructor() {
    val channel = AirshipChannel()
    val namedUser = NamedUser()

    companion object {
        private val instance = UAirship()

        @JvmStatic
        fun shared(): UAirship = instance
    }
}

class NamedUser {
    var id: String? = null
}

class AirshipChannel {
    val tags = linkedSetOf<String>()
    val tagGroups = linkedMapOf<String, MutableSet<String>>()

    fun editTags() = TagEditor()

    fun editTagGroups() = TagGroupsEditor()

    inner class TagEditor {
        private val added = mutableListOf<String>()
        private val removed = mutableListOf<String>()

        fun addTag(tag: String) = apply { added += tag }

        fun removeTag(tag: String) = apply { removed += tag }

        fun apply() {
            tags.addAll(added)
            tags.removeAll(removed.toSet())
        }
    }

    inner class TagGroupsEditor {
        private val set = mutableMapOf<String, String>()

        /** Sets the group's tags to this one tag. */
        fun setTag(group: String, tag: String) = apply { set[group] = tag }

        fun apply() {
            set.forEach { (group, tag) -> tagGroups[group] = mutableSetOf(tag) }
        }
    }
}
