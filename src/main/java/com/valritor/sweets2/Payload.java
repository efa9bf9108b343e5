package com.valritor.sweets2;

/**
 * What a DataRequest loads into.
 */
class Payload {
}
