// Stand-in for Play services' TelemetryLoggingOptions for an API name.
package x1

class l_2(api: String)
