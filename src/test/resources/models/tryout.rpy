<Project name="Tryout">
	<Package name="P">
		<Interface name="iEmpty"/>
		<Interface name="iFull"><Operation name="op"/></Interface>
	</Package>
</Project>
