// Stand-in for Y2.F_2, a marker interface with no members used.
package Y2

interface F_2
