/*
 * Scan modes for the scanner screens; ScanWrapper sends CONTINUOUS to its own activity.
 */
package com.obvadex.ecloud.view.scan

enum class ScanType {
    ALL,
    MAC,
    LOCAL,
    CODE,
    CONTINUOUS,
    WRITEOFF,
}
