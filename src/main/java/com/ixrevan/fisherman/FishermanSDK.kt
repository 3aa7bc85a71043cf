/*
 * Declares the SDK type; its empty companion is the receiver for the create extension factory.
 */
package com.ixrevan.fisherman

interface FishermanSDK {

    companion object

}
