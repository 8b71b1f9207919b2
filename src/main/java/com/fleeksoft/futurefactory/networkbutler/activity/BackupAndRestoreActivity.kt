package com.fleeksoft.futurefactory.networkbutler.activity

/**
 * Top-level constant holding the "BackupAndRestore" label, visible package-wide.
 */
const val TAG1 = "BackupAndRestore"
