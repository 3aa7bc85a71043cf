package model

/**
 * Body that ResourcesService.logServiceEvent posts for one error type.
 */
class DeviceErrorReport
