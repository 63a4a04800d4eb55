/*
 * Holds the version and description text that the dialog's layout binding reads.
 */
package com.obvadex.ecloud.versionupgrade

class VersionUpgradeDialogViewModel(
    val versionNumber:String,
    val updateDescription:String
) {

}
