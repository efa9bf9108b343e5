package com.valritor.sweets2;

/**
 * AppConstants under the name the engine's files use.
 */
abstract class Arrays extends AppConstants {
}
