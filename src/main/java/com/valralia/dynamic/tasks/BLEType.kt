/*
 * Role picked in settings: Server starts a server, Client connects.
 */
package com.valralia.dynamic.tasks

enum class BLEType { Server, Client }
